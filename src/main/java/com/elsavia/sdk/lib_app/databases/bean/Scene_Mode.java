/*
 * Maps the integer codes 1 to 7 to seven scene constants, gives each constant a fixed display
 * name, and tests whether a code means the music scene. Code lookup always goes through
 * valueOfEnum, and isMusicSceneMode relies on it, so both handle unknown codes the same way.
 */
package com.elsavia.sdk.lib_app.databases.bean;

public enum Scene_Mode {
    SCENE_POWER_SAVING(1),
    SCENE_INTERVIEW(2),
    SCENE_STANDARD(3),
    SCENE_CONFERENCE(4),
    SCENE_LECTURE(5),
    SCENE_MUSIC(6),
    SCENE_MEMO(7);

    /**
     * Enum constants are singletons, so setValue changes this code for every user, but valueOfEnum
     * matches on literal numbers and still returns the same constant for the same code.
     */
    private int value = 0;

    Scene_Mode(int i) {
        this.value = i;
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Any code outside 1 to 7, such as 0, -1 or 8, reaches the default branch and yields
     * SCENE_POWER_SAVING, so the result is never null.
     */
    public static Scene_Mode valueOfEnum(int i) {
        Scene_Mode mode = null;
        switch (i) {
            case 1:
                mode = SCENE_POWER_SAVING;
                break;
            case 2:
                mode = SCENE_INTERVIEW;
                break;
            case 3:
                mode = SCENE_STANDARD;
                break;
            case 4:
                mode = SCENE_CONFERENCE;
                break;
            case 5:
                mode = SCENE_LECTURE;
                break;
            case 6:
                mode = SCENE_MUSIC;
                break;
            case 7:
                mode = SCENE_MEMO;
                break;
            default:
                mode = SCENE_POWER_SAVING;
        }

        return mode;
    }

    private static final String NAME_POWER_SAVING = "省电模式";
    private static final String NAME_INTERVIEW = "采访模式";
    private static final String NAME_STANDARD = "标准模式";
    private static final String NAME_CONFERENCE = "会议模式";
    private static final String NAME_LECTURE = "演讲模式";
    private static final String NAME_MUSIC = "音乐模式";
    private static final String NAME_MEMO = "备忘模式";

    /**
     * A null argument makes the enum switch throw NullPointerException; each of the seven
     * constants has its own case, so no current constant reaches the default.
     */
    public static String getSceneModeName(Scene_Mode sceneMode) {
        String name = null;
        switch (sceneMode) {
            case SCENE_POWER_SAVING:
                name = NAME_POWER_SAVING;
                break;
            case SCENE_INTERVIEW:
                name = NAME_INTERVIEW;
                break;
            case SCENE_STANDARD:
                name = NAME_STANDARD;
                break;
            case SCENE_CONFERENCE:
                name = NAME_CONFERENCE;
                break;
            case SCENE_LECTURE:
                name = NAME_LECTURE;
                break;
            case SCENE_MUSIC:
                name = NAME_MUSIC;
                break;
            case SCENE_MEMO:
                name = NAME_MEMO;
                break;
            default:
                name = NAME_STANDARD;
        }
        return name;
    }

    /**
     * True only for code 6; for example 9 falls back to SCENE_POWER_SAVING and gives false.
     */
    public static boolean isMusicSceneMode(int sceneMode) {
        return valueOfEnum(sceneMode) == SCENE_MUSIC;
    }
}
