/*
 * Declares an empty public class in the sound package, with no members.
 */
package com.example.k2.engine.sound;

public class Abc {}
