/*
 * Holds one song's artwork URL and its download formats, relabelling each format by position with
 * a bitrate prefix from arr, so a second format of size "5 MB" becomes "128 kbps 5 MB".
 */
package com.music.ojastech.djapp;

import java.util.ArrayList;

public class downgetset {
    String imgurl;
    ArrayList<formatset> arl;
    String arr[]={"48 kbps ","128 kbps ","192 kbps ","320 kbps "};

    public downgetset(String burl,ArrayList<formatset> a){
        imgurl=burl;
        setarl(a);//formatted version and privatised.
    }

    public String getImgurl() {
        return imgurl;
    }

    public ArrayList<formatset> getArl() {
        return arl;
    }
    private void setarl(ArrayList<formatset> b) {
        arl=new ArrayList<formatset>();
        for(int i=0;i<b.size();i++){
            formatset temp=b.get(i);
            arl.add(new formatset(temp.getUrl(),arr[i]+temp.getSize()));
        }
    }
}
