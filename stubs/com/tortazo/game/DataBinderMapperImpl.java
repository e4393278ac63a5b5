// Stand-in for the data-binding mapper of the com.tortazo.game module (not served). The module has no
// data-binding layouts, so it maps none.
package com.tortazo.game;

public class DataBinderMapperImpl extends com.tortazo.databinding.DataBinderMapperImpl {
}
