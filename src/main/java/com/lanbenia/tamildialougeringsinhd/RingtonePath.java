package com.lanbenia.tamildialougeringsinhd;

/**
 * Name of the folder on external storage that holds the copied ringtones.
 */
public class RingtonePath {

    /**
     * Relative to the external storage root. The main screen and the tests both read this name.
     */
    public static String strPath = "DialogueRingtones";
}
