// Stand-in for the data-binding mapper of the com.chad.library module (not served). The module has no
// data-binding layouts, so it maps none.
package com.chad.library;

public class DataBinderMapperImpl extends com.tortazo.databinding.DataBinderMapperImpl {
}
