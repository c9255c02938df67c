/*
 * Database model recording one news id, with an auto-increment row id managed by its adapter.
 */
package com.velsanor.app.entity.dabatase;

import com.raizlabs.android.dbflow.structure.BaseModel;

//已读的新闻
public class ReadNews extends BaseModel
{
    long id;

    public int news_id;
}
