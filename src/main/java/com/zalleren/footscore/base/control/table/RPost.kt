/*
 * Holds a post as a Realm row keyed by id, with its thumbnail, author and lists of categories,
 * comments and attachments stored as linked Realm objects. The long constructor fills every field
 * after init has set defaults. getOriginal then walks the row and its links, calling each linked
 * object's own getOriginal, to build a plain Posts model. Underscored names map to camel case
 * there, so title_plain becomes titlePlain.
 */
package com.zalleren.footscore.base.control.table

import com.zalleren.footscore.base.models.Attachment
import com.zalleren.footscore.base.models.Category
import com.zalleren.footscore.base.models.Comment
import com.zalleren.footscore.base.models.Posts

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RPost : RealmObject{
    constructor(){}
    /**
     * Assigns all nineteen fields; the init block has already run, so each default is replaced,
     * including author with whatever is passed, even null.
     */
    constructor(id:Int,type:String,slug:String,url:String,status:String,title:String,title_plain:String,content:String,excerpt:String,date:String,modified:String,thumbnail:String,comment_count:Int,thumbnail_r:RThumbnail?,added_date:Long,categories:RealmList<RCategory>?,author:RAuthor?,comments:RealmList<RComment>?,attachments:RealmList<RAttachment>?){
        this.id=id;
        this.type=type;
        this.slug=slug;
        this.url=url;
        this.status=status;
        this.title=title;
        this.title_plain=title_plain;
        this.content=content;
        this.excerpt=excerpt;
        this.date=date;
        this.modified=modified;
        this.thumbnail=thumbnail;
        this.comment_count=comment_count;
        this.thumbnail_r=thumbnail_r;
        this.added_date=added_date;
        this.categories=categories;
        this.author=author;
        this.comments=comments;
        this.attachments=attachments;
    }


    @PrimaryKey
     open var id:Int
     open var type:String
     open var slug:String
     open var url:String
     open var status:String
     open var title:String
     open var title_plain:String
     open var content:String
     open var excerpt:String
     open var date:String
     open var modified:String
     open var thumbnail:String
     open var comment_count:Int
     open var thumbnail_r:RThumbnail?

    var added_date:Long
    var categories: RealmList<RCategory>?
     var author : RAuthor?
     var comments: RealmList<RComment>?
    var attachments: RealmList<RAttachment>?
    init {
        id=-1;
        type="";
        slug="";
        url="";
        status="";
        title="";
        title_plain="";
        content="";
        excerpt="";
        date="";
        modified="";
        thumbnail="";
        comment_count=-1;
        thumbnail_r=null
        added_date=0

        categories = null

        // Unlike the other links, author defaults to an empty RAuthor, so only the constructor can
        // leave it null.
        author= RAuthor()
        comments= null
        attachments= null
    }

    /**
     * Copies the scalar fields one by one, then converts the three lists in order: categories,
     * comments, attachments.
     */
    fun getOriginal(): Posts {
        var posts = Posts()
        posts.id = id
        posts.type = type
        posts.slug = slug
        posts.url = url
        posts.status = status
        posts.title = title
        posts.titlePlain = title_plain
        posts.content = content
        posts.excerpt = excerpt
        posts.date = date
        posts.modified = modified
        posts.thumbnail = thumbnail
        posts.commentCount = comment_count
        // Each list is built new, so Posts holds converted items rather than the Realm list; an
        // empty Realm list gives an empty ArrayList.
        posts.categories = ArrayList()
        // The lists must be set, or the !! throws here; init leaves them null. A null author or
        // thumbnail_r, as a post without them is stored, comes back as null.
        for (cat in categories!!) {
            (posts.categories as ArrayList<Category>).add(cat.getOriginal())
        }
        posts.comments = ArrayList()
        for (comment in comments!!) {
            (posts.comments as ArrayList<Comment>).add(comment.getOriginal())
        }
        posts.author = author?.getOriginal()
        posts.attachments = ArrayList()
        for (attachment in attachments!!) {
            (posts.attachments as ArrayList<Attachment>).add(attachment.getOriginal())
        }



        posts.thumbImages = thumbnail_r?.getOriginal()


        return posts
    }
}
