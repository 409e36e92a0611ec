package com.bellavio.library.widget;

public class ListViewForScrollView {
}
