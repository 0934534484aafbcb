package com.norbenix.sdkframework.enumtion;

/**
 * 角色上报类型; the game sends it as its ordinal.
 */
public enum SubmitType {
    /**
     * 进入游戏
     */
    LOGIN_GAME
}
