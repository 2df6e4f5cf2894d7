/*
 * Mutable data holder with a no-argument constructor and a getter and setter pair for each field,
 * so a reader can fill it by name. One object carries one film's id, title, img, content, des,
 * movieType, directors and actors. Every field starts as null, and id as 0, until it is set.
 */
package he.chu.yang.entity;

/** One film of the bundled movie library (table moviemodel), as SQLdm reads it. */
public class DataModel {
    /**
     * A long, so row ids beyond the int range still fit.
     */
    private long id;
    private String title;
    private String img;
    private String content;
    private String des;
    private String movieType;
    private String directors;
    private String actors;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getMovieType() {
        return movieType;
    }

    public void setMovieType(String movieType) {
        this.movieType = movieType;
    }

    public String getDirectors() {
        return directors;
    }

    public void setDirectors(String directors) {
        this.directors = directors;
    }

    public String getActors() {
        return actors;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }
}
