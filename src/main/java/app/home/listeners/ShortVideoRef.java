package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.ShortVideoActivity;

import h1.b_2;

public final class ShortVideoRef implements b_2 {
    public final ShortVideoActivity activity;

    public ShortVideoRef(ShortVideoActivity activity) {
        this.activity = activity;
    }
}
