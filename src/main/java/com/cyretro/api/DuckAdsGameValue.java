/*
 * Settings the app passes to applicationInit: a custom activity class, a debug flag, two medium
 * identifiers and a play age. Builder collects the same five values through chained calls, and
 * build copies them into a new instance through the setters, so later builder changes do not reach
 * an instance already built.
 */
package com.cyretro.api;

import com.peldevel.NativeLoader;

public final class DuckAdsGameValue {
    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(65);
    }

    /**
     * Public fields let callers bypass the accessors; debug starts false and playAge 0.
     */
    public Class<?> customActivity;
    public boolean debug = false;
    public String mediumId;
    public String mediumChannelId;
    /**
     * 0 means no age is set; DuckHealthActivity adds its age line to the notice only for values
     * above 0.
     */
    public int playAge = 0;

    public Class<?> getCustomActivity() {
        return customActivity;
    }

    public boolean getDebug() {
        return debug;
    }

    public String getMediumChannelId() {
        return mediumChannelId;
    }

    public String getMediumId() {
        return mediumId;
    }

    public int getPlayAge() {
        return playAge;
    }

    /**
     * DuckAdsApi.setCustomActivity calls this on the manager's current settings, so the class can
     * change after initialization.
     */
    public void setCustomActivity(Class<?> cls) {
        customActivity = cls;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setMediumChannelId(String mediumChannelId) {
        this.mediumChannelId = mediumChannelId;
    }

    public void setMediumId(String mediumId) {
        this.mediumId = mediumId;
    }

    public void setPlayAge(int playAge) {
        this.playAge = playAge;
    }

    /**
     * A nested class initializes on its own, so it registers its own index. It repeats the same
     * fields and defaults, and build copies them into a new DuckAdsGameValue.
     */
    public static class Builder {
        static {
            NativeLoader.d51t957b2h2rclassesIvaUnQK(129);
        }

        public Class<?> customActivity;
        public boolean debug = false;
        public String mediumId;
        public String mediumChannelId;
        public int playAge = 0;

        /**
         * Each call makes a fresh object, so one builder can produce several independent values;
         * fields never set stay null, false or 0.
         */
        public DuckAdsGameValue build() {
            DuckAdsGameValue gameValue = new DuckAdsGameValue();
            gameValue.setCustomActivity(customActivity);
            gameValue.setDebug(debug);
            gameValue.setMediumId(mediumId);
            gameValue.setMediumChannelId(mediumChannelId);
            gameValue.setPlayAge(playAge);
            return gameValue;
        }

        /**
         * Each setter returns this, so calls chain, e.g. new
         * Builder().debug(true).playAge(12).build().
         */
        public Builder customActivity(Class<?> cls) {
            customActivity = cls;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder mediumChannelId(String mediumChannelId) {
            this.mediumChannelId = mediumChannelId;
            return this;
        }

        public Builder mediumId(String mediumId) {
            this.mediumId = mediumId;
            return this;
        }

        public Builder playAge(int playAge) {
            this.playAge = playAge;
            return this;
        }
    }
}
