/*
 * Wraps an app-ad reply: a success flag, one page of AppAdItem entries, and the paging counters.
 */
package com.mh.xiaomilauncher.model;

import java.util.List;

/**
 * API Response Model for App Advertisements
 */
public class AppAdsResponse {
    public boolean success;
    public List<AppAdItem> data;
    public Pagination pagination;
    
    public static class Pagination {
        public int page;
        public int limit;
        public int total;
        public int totalPages;
    }
}
