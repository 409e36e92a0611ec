package com.bellavio.library.interface_list;

public interface CallbackDataNew {
}
