package com.elsavia.sdk.module_account.domain;

/**
 * One entry of ProvinceJsonBean's list. Nothing reads its fields, so it declares none.
 */
public class ProvinceCityBeans {
}
