package com.example.ajm.triangle;

import com.example.ajm.triangle.model.Psychologist;

/**
 * A favourite psychologist as FavoriteLocalStore returns it; Psychologist already holds its fields.
 */
public class Psychos extends Psychologist {}
