/*
 * Binds getsetgo items to list rows and routes row clicks. Each row shows the song, plus the
 * artist or "Various" when movies is set. When online, a click fills the adapter's shared map and
 * starts an activity. In tracklist mode the next screen is downdetails. Otherwise it is
 * Bollywoodsong for movie lists or albumsong for album lists, given the URL without its first
 * character.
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

public class customadapter  extends ArrayAdapter<getsetgo>{

    /**
     * One map per adapter is reused for every click, so each click overwrites its keys with the
     * tapped row's values before the map is sent as the "mapping" extra.
     */
    private HashMap<String,String> map;

    private AppCompatActivity cxt;
    boolean tracklist;
    /**
     * movies changes both the second text line and the click target. Only the four-argument
     * constructor sets it.
     */
    boolean movies=false,search=false;

    public customadapter(AppCompatActivity context, ArrayList<getsetgo> ay, boolean b) {
        super(context, 0, ay);
        cxt=context;
        map=new HashMap<>();
        tracklist=b;

    }

    public customadapter(AppCompatActivity context, ArrayList<getsetgo> ay, boolean b, boolean movies)
    {
        super(context,0,ay);
        cxt=context;
        map= new HashMap<>();
        tracklist=b;
        this.movies=movies;
    }
    @Override
    public void addAll(getsetgo... items) {
        super.addAll(items);
        notifyDataSetChanged();


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View contview=convertView;

        if(contview==null)
        {
            // A new row is inflated only when there is no recycled view. Recycled views are
            // rebound below, including a new click listener, so a click never refers to the row's
            // previous item.
            contview= LayoutInflater.from(getContext()).inflate(R.layout.layoutlistitem,parent,false);

        }

        final getsetgo w=getItem(position);

        final TextView tva=(TextView)contview.findViewById(R.id.tv1);
        tva.setText(w.getSong());

        TextView tvb=(TextView)contview.findViewById(R.id.tv2);

        if(movies)
            tvb.setText("Various");
        else
        tvb.setText(w.getArtist());

        contview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked at click time. When offline, nothing is put in the map
                // and only a toast appears.
                if(ConnectivityReceiver.isConnected(cxt)) {
                    Intent intent;
                    if (tracklist ) {
                        map.put("urlpass", w.getUrl());
                        map.put("songpass", w.getSong());
                        map.put("artpass", w.getArtist());
                        intent = new Intent(cxt, downdetails.class);
                    } else {
                        // drop the leading "/" of the relative url
                        map.put("urlpass", w.getUrl().substring(1, w.getUrl().length()));
                        if (movies)
                        {   intent = new Intent(cxt, Bollywoodsong.class);}
                        else{
                        intent = new Intent(cxt, albumsong.class);
                        // The tapped row's title text becomes the album screen's toolbar title.
                        intent.putExtra("Namu", tva.getText());}

                    }
                    intent.putExtra("mapping", map);
                    cxt.startActivity(intent);
                }
                else
                {
                    Toast.makeText(cxt, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

            }
        });


        return contview;
    }
}
