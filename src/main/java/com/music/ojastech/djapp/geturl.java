/*
 * Builds the search address by appending the query, type and category id as encoded query
 * parameters to the base URL held in mainurl.
 */
package com.music.ojastech.djapp;

import android.net.Uri;

public class geturl {

    String mainurl="https://songsource.example/search?";
    public String getpreferences(String query,String type,String catid){
        Uri baseUri = Uri.parse(mainurl);
        Uri.Builder uriBuilder = baseUri.buildUpon();
        uriBuilder.appendQueryParameter("search", query);
        uriBuilder.appendQueryParameter("stype",type );
        uriBuilder.appendQueryParameter("cat_id",catid );

        return uriBuilder.toString();
    }
}
