/*
 * Wraps a single int score under data, which reads as 0 when the key is absent.
 */
package com.ym.butler.entity;

/**
 * 我的积分
 */
public class IntegralScoreEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int score;

        public int getScore() {
            return score;
        }
    }
}
