/*
 * Renders getsetgo items as rows with song title and artist, and turns a tap into the next screen:
 * in tracklist mode it opens downdetails with url, song and artist, otherwise it opens
 * search_album_songs for that album. Both routes pass one HashMap under "mapping" and require a
 * network connection at the time of the tap.
 */
package com.music.ojastech.djapp;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class searchadapter extends ArrayAdapter<getsetgo> {
    /**
     * One map per adapter is reused by every row; each click overwrites the same keys before the
     * map is put into the intent.
     */
    private HashMap<String,String> map;
    private AppCompatActivity cxt;
    /**
     * Fixed at construction; it decides which screen a row tap opens.
     */
    boolean tracklist;
    public searchadapter(AppCompatActivity context, ArrayList<getsetgo> list,boolean represent) {
        super(context,0,list);
        cxt=context;
        map=new HashMap<String, String>();
        tracklist=represent;
    }
     @Override
     public void addAll( getsetgo... items ) {
        super.addAll(items);
        this.notifyDataSetChanged();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Rows are recycled, so the texts and the click listener are set again on every call and
        // always match the current position.
        if(convertView==null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.layoutlistitem, parent, false);
        }

        // final so the click listener below reads this row's item even though it runs later.
        final getsetgo item=getItem(position);

        final TextView tva=(TextView)convertView.findViewById(R.id.tv1);
        tva.setText(item.getSong());
        TextView tvb=(TextView)convertView.findViewById(R.id.tv2);
        tvb.setText(item.getArtist());


        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Connectivity is checked at tap time, not when the row is drawn.
                if( ConnectivityReceiver.isConnected(cxt))
                {
                    Intent ht=null;
                if(tracklist) {
                    map.put("urlpass", item.getUrl());
                    map.put("songpass", item.getSong());
                    map.put("artpass", item.getArtist());
                    ht = new Intent(cxt, downdetails.class);
                    ht.putExtra("djp",true);
                }
                else{
                    // Drops the first character, so "/xyz" becomes "xyz" before search_album_songs
                    // adds it to a base ending in '/'; the url must not be empty.
                    map.put("urlpass", item.getUrl().substring(1,item.getUrl().length()));
                    ht=new Intent(cxt, search_album_songs.class);
                    // The title is taken from the row's text view, which already holds
                    // item.getSong().
                    ht.putExtra("Namu",tva.getText());

                }

                ht.putExtra("mapping",map);
                cxt.startActivity(ht);
                }else{
                    Toast.makeText(cxt, "No Internet Connection",
                            Toast.LENGTH_SHORT).show();
                }

            }
        });

        return convertView;
    }

}
