package com.example.pddlaptophp.lifeexperiencesquotes;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Map;

/** Opens the screen that another screen has just started, with the intent it started it with. */
public class Screens {

    /**
     * from must have started an activity, or the intent is null. The new screen goes through its
     * full setup, and idling lets posted work and ad callbacks run.
     */
    public static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** The gallery, as the welcome screen's Start opens it. */
    public static FragmentOne gallery() throws Exception {
        // FileProvider keeps its roots for the process, which Robolectric shares between tests
        // while it gives each test its own storage.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // Reflection is needed because sCache is private; getDeclaredField throws
        // NoSuchFieldException if the field is absent.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Welcome_screen welcome = Robolectric.buildActivity(Welcome_screen.class).setup().get();
        welcome.findViewById(R.id.start).performClick();
        return follow(welcome);
    }
}
