/*
 * Serializable holder of the ordered entry list that the save utilities walk from first to last.
 * The constructor and the setter store the caller's list reference itself. A default-built
 * instance holds null until setDataList is called.
 */
package com.elsavia.sdk.lib_richtext.entities;

import java.io.Serializable;
import java.util.List;

public class RichTextData implements Serializable {

    List<BaseRichTextInfo> datalist;

    public RichTextData() {
    }

    public RichTextData(List<BaseRichTextInfo> dataList) {
        datalist = dataList;
    }

    public List<BaseRichTextInfo> getDataList() {
        return datalist;
    }

    public void setDataList(List<BaseRichTextInfo> dataList) {
        this.datalist = dataList;
    }
}
