/*
 * Holds three public double totals, all, already and not, each defaulting to 0.0.
 */
package com.tallania.jht.modules.my.entity;

public class BountyBean {

    public double all;
    public double already;
    public double not;
}
