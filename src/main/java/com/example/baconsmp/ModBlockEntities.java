package com.example.baconsmp;

/**
 * Registration hook that currently does nothing: no block of the mod keeps a block entity.
 */
public class ModBlockEntities {
    public static void register() {}
}
