/*
 * Holds per-recording save options: which outputs to keep (wave, AAC, WAV and DOA files), the
 * recognition language and language type, an optional translate language and an offline flag. The
 * constructor is private, so instances come only from Builder, which writes straight into the
 * fields. The instance setters remain for changes after building, and the fields keep their
 * declared defaults wherever the Builder leaves them unset.
 */
package com.elsavia.sdk.engine_record.helper;

/**
 * 录音保存的配置文件
 */
public class RecorderSaveConfig {

    /**
     * Defaults: wave, AAC and WAV output on, DOA file off, language "cn", languageType 4, no
     * translate language, and isOffline false.
     */
    private boolean isSaveWave = true;

    private boolean isSaveAacAudio = true;

    private boolean isSaveWavAudio = true;

    private boolean isSaveDoaFile = false;

    private String language = "cn";

    private int languageType = 4;

    /**
     * null means no translate language has been set, and getTranslateLanguage then returns null.
     */
    private String translateLanguage = null;

    private boolean isOffline = false;


    private RecorderSaveConfig() {
    }

    public boolean isSaveWave() {
        return isSaveWave;
    }

    public void setSaveWave(boolean saveWave) {
        isSaveWave = saveWave;
    }

    public boolean isSaveAacAudio() {
        return isSaveAacAudio;
    }

    public void setSaveAacAudio(boolean saveAacAudio) {
        isSaveAacAudio = saveAacAudio;
    }

    public boolean isSaveWavAudio() {
        return isSaveWavAudio;
    }

    public boolean isSaveDoaFile() {
        return isSaveDoaFile;
    }

    public void setSaveDoaFile(boolean saveDoaFile) {
        isSaveDoaFile = saveDoaFile;
    }

    public void setSaveWavAudio(boolean saveWavAudio) {
        isSaveWavAudio = saveWavAudio;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getLanguageType() {
        return languageType;
    }

    public void setLanguageType(int languageType) {
        this.languageType = languageType;
    }

    public String getTranslateLanguage() {
        return translateLanguage;
    }

    public void setTranslateLanguage(String translateLanguage) {
        this.translateLanguage = translateLanguage;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    @Override
    public String toString() {
        return "RecorderSaveConfig{" +
                "isSaveWave=" + isSaveWave +
                ", isSaveAacAudio=" + isSaveAacAudio +
                ", isSaveWavAudio=" + isSaveWavAudio +
                ", language='" + language + '\'' +
                ", translateLanguage='" + translateLanguage + '\'' +
                ", isOffline=" + isOffline +
                '}';
    }

    public static class Builder {

        /**
         * Each Builder owns one config created up front, and every Builder setter writes into that
         * same object.
         */
        private RecorderSaveConfig mConfig = new RecorderSaveConfig();

        private Builder() {
        }

        /**
         * The Builder constructor is private, so create is the only way to get a Builder.
         */
        public static Builder create() {
            return new Builder();
        }

        public Builder setSaveWave(boolean saveWave) {
            mConfig.isSaveWave = saveWave;
            return this;
        }

        public Builder setSaveAacAudio(boolean saveAacAudio) {
            mConfig.isSaveAacAudio = saveAacAudio;
            return this;
        }

        public Builder setSaveWavAudio(boolean saveWavAudio) {
            mConfig.isSaveWavAudio = saveWavAudio;
            return this;
        }

        public Builder setSaveDoaFile(boolean saveDoaFile) {
            mConfig.isSaveDoaFile = saveDoaFile;
            return this;
        }

        public Builder setLanguage(String language) {
            mConfig.language = language;
            return this;
        }

        public Builder setTranslateLanguage(String translateLanguage) {
            mConfig.translateLanguage = translateLanguage;
            return this;
        }

        public Builder setLanguageType(int languageType) {
            mConfig.languageType = languageType;
            return this;
        }

        public Builder setOffline(boolean offline) {
            mConfig.isOffline = offline;
            return this;
        }

        /**
         * Returns the held object itself, not a copy. Builder setters called after build still
         * change the returned config, and calling build twice gives the same instance.
         */
        public RecorderSaveConfig build() {
            return mConfig;
        }

    }

}
