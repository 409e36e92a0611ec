package com.bellavio.library.bean.requestjsonbean;

import java.io.Serializable;

/**
 * An entry that {@link ModifyStoreApplyBean} carries; nothing reads its fields.
 */
public class NewStoreApplyInfoPar implements Serializable {
}
