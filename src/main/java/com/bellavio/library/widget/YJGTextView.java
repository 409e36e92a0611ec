package com.bellavio.library.widget;

public class YJGTextView {
}
