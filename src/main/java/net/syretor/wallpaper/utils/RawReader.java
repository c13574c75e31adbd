/*
 * Collects the ids of all raw resources by reading every public static field of R.raw through
 * reflection.
 */
package net.syretor.wallpaper.utils;

import java.lang.reflect.Field;
import java.util.ArrayList;

import net.syretor.wallpaper.R;

public class RawReader {

    public static ArrayList<Integer> getRawImages() {
        Field[] drawables = R.raw.class
                .getFields();
        ArrayList<Integer> ids = new ArrayList<>();

        for (Field f : drawables) {
            try {
                // Static fields need no instance; an unreadable field is skipped after its stack
                // trace is printed.
                ids.add(f.getInt(null));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return ids;
    }

}
