/*
 * Groups payment walls and their ads under one package id, together with a priority and a set of
 * conditions. Equality and hashing use only the id, so a set keeps one package per id.
 */
package com.dormevo.api;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.NoClass;

import java.io.Serializable;
import java.util.Set;

public class PaymentWallPackage
        implements Serializable {
    private String paymentWallPackageId;
    private Set<PaymentWall> paymentWalls;
    private Set<PaymentWallAd> paymentWallAds;
    private int priority;
    /**
     * Element types are resolved by the "typeref" property, where time-window selects
     * PaymentWallTimeWindowCondition; with NoClass as the default, Jackson reads an element whose
     * type id is missing or unknown as null instead of failing.
     */
    @JsonTypeInfo( use = JsonTypeInfo.Id.NAME,
            include = JsonTypeInfo.As.PROPERTY,
            property = "typeref",
            defaultImpl = NoClass.class )
    @JsonSubTypes( { @JsonSubTypes.Type( name = "time-window", value = PaymentWallTimeWindowCondition.class ) } )
    private Set<PaymentWallCondition> conditions;

    /**
     * Leaves every field null and priority 0.
     */
    public PaymentWallPackage() {
    }

    public PaymentWallPackage(
            String paymentWallPackageId,
            Set<PaymentWall> paymentWalls,
            Set<PaymentWallAd> paymentWallAds,
            int priority,
            Set<PaymentWallCondition> conditions ) {
        this.paymentWallPackageId = paymentWallPackageId;
        this.paymentWalls = paymentWalls;
        this.paymentWallAds = paymentWallAds;
        this.priority = priority;
        this.conditions = conditions;
    }

    public String getPaymentWallPackageId() {
        return paymentWallPackageId;
    }

    public Set<PaymentWall> getPaymentWalls() {
        return paymentWalls;
    }

    public Set<PaymentWallAd> getPaymentWallAds() {
        return paymentWallAds;
    }

    public int getPriority() {
        return priority;
    }

    public Set<PaymentWallCondition> getConditions() {
        return conditions;
    }

    /**
     * Requires a non-null id on this instance because it is dereferenced directly; the other
     * package's id may be null, which yields false. Through instanceof, a subclass instance can be
     * equal to a plain one.
     */
    @Override
    public boolean equals( Object o ) {
        if ( this == o ) return true;
        if ( !( o instanceof PaymentWallPackage ) ) return false;

        PaymentWallPackage that = (PaymentWallPackage) o;

        if ( !paymentWallPackageId.equals( that.paymentWallPackageId ) ) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return paymentWallPackageId.hashCode();
    }
}
