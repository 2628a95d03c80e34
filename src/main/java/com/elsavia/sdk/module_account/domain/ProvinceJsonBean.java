/*
 * Holds a list of ProvinceCityBeans under the field name, exposed through a plain getter and
 * setter.
 */
package com.elsavia.sdk.module_account.domain;

import java.util.List;

public class ProvinceJsonBean {

    private List<ProvinceCityBeans> name;

    public List<ProvinceCityBeans> getName() {
        return name;
    }

    public void setName(List<ProvinceCityBeans> name) {
        this.name = name;
    }

}
