package com.bellavio.library.widget;

public class YJGShareLinkbottomView {
}
