/*
 * Adapts a Reddit-template callback into a function object that forwards each clicked item
 * unchanged.
 */
package app.meme

import com.sytavik.model.MemeTemplate

internal class RedditItemClickHandler(private val onRedditClick: (MemeTemplate.Reddit) -> Unit) :
    (MemeTemplate.Reddit) -> Unit {
    override fun invoke(reddit: MemeTemplate.Reddit) {
        onRedditClick(reddit)
    }
}
