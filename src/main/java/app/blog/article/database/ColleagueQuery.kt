package app.blog.article.database

interface ColleagueQuery
