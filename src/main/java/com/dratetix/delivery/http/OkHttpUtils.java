package com.dratetix.delivery.http;

/**
 * Declares an empty public class with no fields or methods.
 */
public class OkHttpUtils {}
