/*
 * Holds one course block's fields as set at construction; nothing changes them later. MainActivity
 * builds one per blocks.json entry, where only type must be present, and a missing title,
 * bottomText or url becomes empty text, number and count become 0, and free becomes false.
 */
package com.raltero.forextradingstrategies;

/**
 * One block of the course; its type picks the sub-block that CardAdapter shows.
 */
public class BlockItem {
    private final int type;
    private final String title;
    private final String bottomText;
    private final int number;
    private final int count;
    private final String url;
    private final boolean free;
    public BlockItem(int type, String title, String bottomText, int number, int count, String url, boolean free)
    {
        this.type = type;
        this.title = title;
        this.bottomText = bottomText;
        this.number = number;
        this.count = count;
        this.url = url;
        this.free = free;
    }
    public int getType() {
        return type;
    }
    public String getTitle() {
        return title;
    }
    public String getBottomText() {
        return bottomText;
    }
    public int getNumber() {
        return number;
    }
    public int getCount() {
        return count;
    }
    public String getUrl() {
        return url;
    }
    public boolean isFree() {
        return free;
    }
}
