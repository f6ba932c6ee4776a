/*
 * Wraps a list of OrderID entries kept in the field named ID.
 */
package com.mh.xiaomilauncher.model;

import java.util.ArrayList;

public class OrderIDObj {
    public ArrayList<OrderID> ID;
}
