/*
 * Integer codes that entry constructors set and the save utilities branch on.
 */
package com.elsavia.sdk.lib_richtext.entities;

public interface RichTextType {
    int TYPE_TEXT = 0;
    int TYPE_IMAGE = 1;
    int TYPE_IMAGE_TEXT = 2;
    int TYPE_HINT_TEXT = 3;
    int TYPE_TEXT_TRANSLATE = 4;
    int TYPE_DIVISION = 5;
}
