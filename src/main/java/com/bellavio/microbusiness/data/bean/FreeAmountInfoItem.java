package com.bellavio.microbusiness.data.bean;

import java.io.Serializable;

/**
 * Filled by the module's JSON adapters from the backend's answers.
 */
public class FreeAmountInfoItem implements Serializable {
    private static final long serialVersionUID = 1L;


}
