package com.bellavio.library.manager;

public class SimpleRequestList {
}
