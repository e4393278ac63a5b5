// Stand-in for the data-binding mapper of the com.jxzy.task module (not served). The module has no
// data-binding layouts, so it maps none.
package com.jxzy.task;

public class DataBinderMapperImpl extends com.tortazo.databinding.DataBinderMapperImpl {
}
