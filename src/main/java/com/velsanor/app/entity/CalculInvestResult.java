/*
 * Holds nine investment calculation figures as public strings, each null until assigned and never
 * validated.
 */
package com.velsanor.app.entity;

public class CalculInvestResult {

 public String currentTerm;
 public String day;
 public String dueInterest;
 public String manageFee;
 public String month;
 public String principal;
 public String realTotalMoney;
 public String returnDate;
 public String week;


}
