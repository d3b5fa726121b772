/*
 * Holds static, process-wide lists of playlist ids, video ids, search words and theme titles in
 * memory. Most getters fill their list by appending literals on each call before reading it.
 * MainActivity pairs getIDList(i) with getThemes(i), so the same index picks a playlist and its
 * drawer title. Both have eleven entries, at indices 0 to 10. The video id list can also be
 * replaced or edited through the setters.
 */
package selector.youtube.com.ethique;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ListVideoId {

    /**
     * Static, so the contents are shared by all callers for the life of the process.
     */
    private static LinkedList<String> vidoesID = new LinkedList<>();
    private static LinkedList<String> words = new LinkedList<>();
    private static LinkedList<String> muslim = new LinkedList<>();
    /**
     * Position used by getWord, kept across calls.
     */
    private static int cpt = 0;
    private static LinkedList<String> videolistid = new LinkedList<>();

    /**
     * Each call appends the same eleven ids again instead of resetting the list. The first eleven
     * positions therefore always hold them in this order, and the returned list is the shared one
     * itself.
     */
    public static LinkedList<String> getVidoesListID(){
        videolistid.add("PL6w3Mf421IpGco3AECs-3I9pr8FdVsEpy");
        videolistid.add("PL6w3Mf421IpELV21FAmJLMrxOALAKsHn0");
        videolistid.add("PL6w3Mf421IpHmwcmRa3dRZszn-AHlfLEh");
        videolistid.add("PL6w3Mf421IpFvEwYO0f_-REUWhAWK21W9");
        videolistid.add("PL6w3Mf421IpE2OFx1KdZs2cYUb6ztl_0F");
        videolistid.add("PL6w3Mf421IpF-affkRrdLur0npkfNJr6R");
        videolistid.add("PL6w3Mf421IpEc5aqxwkmOIFIAiu04IOhL");
        videolistid.add("PLbunJkN6sXKuAUy5ncADiJNme30TuGpmK");
        videolistid.add("PL6w3Mf421IpFdWC-IKUOjyBecODyL0vTU");
        videolistid.add("PL6w3Mf421IpFb7APf5mXIkXK8HY5y4n31");
        videolistid.add("PL6w3Mf421IpF6utChLEl4rly4b3XzkHu0");


        return videolistid ;
    }
    /**
     * Because earlier copies come first, index 3 returns the fourth literal on every call. Indices
     * 0 to 10 map to the eleven literals, and a negative index throws IndexOutOfBoundsException.
     */
    public static String getIDList(int i){
       getVidoesListID();
        return videolistid.get(i);
    }
    /**
     * Like getVidoesListID, it appends all its literals on every call, so repeated calls lengthen
     * the returned list.
     */
    public static LinkedList<String> getVideoIds() {
        vidoesID.add("03vhrbfq25g");
        vidoesID.add("PWXLU6dp-cY");
        vidoesID.add("qzvGK-G8_KQ");
        vidoesID.add("gnW41mdsN-Q");
        vidoesID.add("hY4bQpFSYms");
        vidoesID.add("nbcvKmSo_oU");
        vidoesID.add("rxPChNVhWc4");
        vidoesID.add("J9V67mEGsbE");
        vidoesID.add("aGdR49KFgs4");
        vidoesID.add("gyGugbz3DDc");
        vidoesID.add("V1k-VZYD39g");
        vidoesID.add("kmqqBGgFKkg");
        vidoesID.add("uH3SmOn_6Dk");
        vidoesID.add("XB6gzMuikuw");
        vidoesID.add("cTm8zATqAhA");
        vidoesID.add("ATWihh1L_vQ");
        vidoesID.add("doQrmYT6z5o");
        vidoesID.add("ZtsB044wS1A");
        vidoesID.add("qhU9hV_00ew");
        vidoesID.add("KRZZL5saqSE");
        vidoesID.add("joaa_H3ejoM");
        vidoesID.add("6MFjZMRkoXo");
        vidoesID.add("baghycgEub0");
        vidoesID.add("oQHEvdC-v9s");
        vidoesID.add("fVopuaJzWN0");
        vidoesID.add("0ShMKj1NKUw");
        vidoesID.add("xyUuBrKiEMo");
        vidoesID.add("J5zuKAPws2o");
        vidoesID.add("Koy_7l0-C1g");
        vidoesID.add("GpfMkyMwAeI");
        vidoesID.add("FXGSmpU-7iU");
        vidoesID.add("NU5V07sKOyk");
        vidoesID.add("AAcxKp7iILg");
        vidoesID.add("FVIB_UhN60g");
        vidoesID.add("14aGHYMfTPQ");
        vidoesID.add("fzajZyb5jIU");
        vidoesID.add("FXGSmpU-7iU");
        vidoesID.add("Koy_7l0-C1g");
        vidoesID.add("GpfMkyMwAeI");

        return vidoesID;
    }

    /**
     * Returns the shared list itself, so changes a caller makes are seen by every other caller.
     */
    public static LinkedList<String> getListMuslimId(){

        return muslim;
    }
    /**
     * Appends its sixteen strings on each call, so the list grows by sixteen every time getWord
     * runs.
     */
    static void storeWords() {
        words.add("les as de la jungle");
        words.add(" C'est pas sorcier");
        words.add("disney junior fr");
        words.add("neckelodeon fr");
        words.add("The Kings of Atlantis");
        words.add("Fruit Ninja: Frenzy Force");
        words.add("Petit Ours Brun");
        words.add("Disney Junior");
        words.add(" les Schtroumpfs");
        words.add("T’Choupi");
        words.add("Didou");
        words.add("Oggy et les Cafards");
        words.add("E-Penser ");
        words.add("The Fab Lab junior");
        words.add("Hyperlinked");
        words.add("Dan TDM Creates a Big Scene");
    }

 /**
  * Returns the playlist id at cpt and moves cpt forward, wrapping to 0 when cpt + 1 reaches the
  * list size. With cpt at 0 the call returns index 0 and leaves cpt at 1. When the wrap branch
  * runs, it returns index 0 rather than the entry at cpt.
  */
 public static    String getWord(){
        storeWords();
        getVidoesListID();
        // returns the current position, then advances the counter
        int current = cpt;
        if(cpt+1>=videolistid.size()){
            cpt=0;
            current = 0;
        }else{
            cpt++;
        }

        return videolistid.get(current);
 }

    /**
     * Builds a fresh list on every call, so nothing is shared. p must be 0 to 10 to match
     * getIDList, and other values throw IndexOutOfBoundsException.
     */
    public static String getThemes(int p){
        List<String> ll = new ArrayList<>();
        ll.add("LES FONDAMENTAUX");
        ll.add("METASPLOIT");
        ll.add("VULNERABILITES WEB");
        ll.add("CERTIFICATION CEH MODULE 1");
        ll.add("CERTIFICATION CEH MODULE 2");
        ll.add("CERTIFICATION CEH MODULE 3");
        ll.add("CERTIFICATION CEH MODULE 4");
        ll.add("DIVERS");
        ll.add("Cisco ICND1");
        ll.add("Cisco CCNP");
        ll.add("Linux");
        return ll.get(p);
    }



    /**
     * Keeps a reference to the caller's list, so later changes made through either side are seen
     * by both.
     */
    public static void setVideoIds(LinkedList<String> videoIds) {
        vidoesID = videoIds;
    }

    public static void addId(String id) {
        vidoesID.add(id);
    }

    /**
     * remove(Object) drops only the first equal id and does nothing if the id is absent.
     */
    public static void removeById(String id) {
        vidoesID.remove(id);
    }

    /**
     * Removes by index, and throws IndexOutOfBoundsException for a position outside the list.
     */
    public static void removeByPos(int position) {
        vidoesID.remove(position);
    }


}
