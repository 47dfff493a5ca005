/*
 * Groups empty marker classes used as event types; none carries data, so subscribers tell events
 * apart only by class, and a new event means a new nested class here.
 */
package com.ym.butler.entity;

/**
 * EventBus 事件集合
 */
public class EventModel {

    public static class AliBcInitSuccess {
    }

    public static class CreditCertificationSuccess {
    }

    public static class FaceCheckSuccess {
    }

    public static class LeaseIndexRefresh {
    }

    public static class LeaseOrderRefresh {
    }

    public static class LoginSuccess {
    }

    public static class RefreshEMallTask {
    }

    public static class RefreshMy {
    }

    public static class RefreshRentOrderInfo {
    }

    public static class RefundSuccess {
    }

    public static class RentCarAddBank {
    }

    public static class RentCarCreateOrderPaySuccess {
    }

    public static class TaoBaoAuthSuccess {
    }
}
