/*
 * Plain JUnit with no Android runner. It checks that a Posts value survives getObjectRealm() and
 * getOriginal() unchanged by comparing the Gson JSON of both, once with nested categories,
 * comment, author, attachment and thumbnail set, and once with author and thumbnail left unset. It
 * also checks which contents isDraft counts as drafts.
 */
package com.zalleren.footscore

import com.google.gson.Gson
import com.zalleren.footscore.base.models.Attachment
import com.zalleren.footscore.base.models.Author
import com.zalleren.footscore.base.models.Category
import com.zalleren.footscore.base.models.Comment
import com.zalleren.footscore.base.models.Images
import com.zalleren.footscore.base.models.Posts
import com.zalleren.footscore.base.models.Thumbnails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class StoredPostTest {

    @Test
    fun postComesBackFromItsStoredFormFieldForField() {
        val post = Posts().apply {
            id = 7; title = "Derby"; titlePlain = "Derby"; content = "<p>Goal</p>"; date = "2026-12-01"; commentCount = 1
            categories = listOf(Category().apply { id = 1; title = "Matches"; post_count = 3 }, Category().apply { id = 2; title = "Cups" })
            comments = listOf(Comment().apply { id = 5; name = "Fan"; content = "Great" })
            author = Author().apply { id = 3; name = "Desk"; first_name = "Ann" }
            attachments = listOf(Attachment().apply { id = 9; url = "http://img.example/a.png"; mime_type = "image/png" })
            thumbImages = Thumbnails().apply { full = Images().apply { url = "http://img.example/t.png" } }
        }
        // The JSON holds every serialized field, nested lists included, so a field lost or altered
        // in either direction makes the strings differ.
        assertEquals(Gson().toJson(post), Gson().toJson(post.getObjectRealm().getOriginal()))
    }

    @Test
    fun postWithoutAuthorOrThumbnailComesBackWithoutThem() {
        val post = Posts().apply { id = 8; title = "Preview"; content = "<p>Soon</p>" }
        // Gson leaves out null fields by default, so an empty Author or Thumbnails created on the
        // way back would appear as an extra key and fail the comparison.
        assertEquals(Gson().toJson(post), Gson().toJson(post.getObjectRealm().getOriginal()))
    }

    @Test
    fun blankContentIsADraft() {
        // Content made only of spaces, tabs and newlines counts as blank, the same as null.
        assertTrue(Posts().apply { content = " \t\n" }.isDraft())
        assertTrue(Posts().apply { content = null }.isDraft())
        assertFalse(Posts().apply { content = "Text" }.isDraft())
    }
}
