// Stand-in for com.mojang.brigadier.Message (Brigadier): a text for a command error.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
