package app.blog.article.database

interface ColleagueDao
