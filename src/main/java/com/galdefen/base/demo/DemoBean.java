/*
 * Demo item whose select name is the same fixed label for every instance.
 */
package com.galdefen.base.demo;

import com.galdefen.base.util.assign.IGetContent;

public class DemoBean implements IGetContent {

    @Override
    public CharSequence getSelectName() {
        return "字段";
    }
}
