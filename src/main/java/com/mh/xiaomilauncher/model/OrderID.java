package com.mh.xiaomilauncher.model;

import unnamed.jz1;

public class OrderID {
    public String active;
    public String order_id;
    /**
     * The annotation names this field "id", not its Java name.
     */
    @jz1("id")
    public String advertID;
}
