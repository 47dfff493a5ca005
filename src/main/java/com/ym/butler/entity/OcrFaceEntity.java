/*
 * Holds the fields read from an ID card image under data, all as strings, including birthday and
 * valid_date, which are left unparsed.
 */
package com.ym.butler.entity;

/**
 * 身份证OCR识别结果
 */
public class OcrFaceEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String gender;
        private String nationality;
        private String birthday;
        private String addr;
        /**
         * The card number is kept as a string, which keeps leading zeros and any letter characters
         * intact.
         */
        private String id;
        private String valid_date;
        /**
         * Read through getQzjg like every other field; this class gives it no further handling.
         */
        private String qzjg;

        public String getName() {
            return name;
        }

        public String getGender() {
            return gender;
        }

        public String getNationality() {
            return nationality;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getAddr() {
            return addr;
        }

        public String getId() {
            return id;
        }

        public String getValid_date() {
            return valid_date;
        }

        public String getQzjg() {
            return qzjg;
        }
    }
}
