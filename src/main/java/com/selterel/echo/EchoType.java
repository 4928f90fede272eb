package com.selterel.echo;

/** Categories of significant world events that produce echoes. */
public enum EchoType {
    BLOCK_BREAK,
    PLANT_BREAK,
    MOB_DEATH,
    PLAYER_DEATH
}
