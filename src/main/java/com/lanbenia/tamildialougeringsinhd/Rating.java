package com.lanbenia.tamildialougeringsinhd;

import android.content.Context;

/**
 * Remembers in the app's preferences whether the user was sent to rate the app.
 */
public class Rating {

    public void setRated(Context context, boolean rated) {
        // commit() writes on the calling thread before returning, so the flag is stored even if
        // the screen closes next.
        context.getSharedPreferences("Rating", Context.MODE_PRIVATE).edit()
                .putBoolean("rated", rated).commit();
    }
}
