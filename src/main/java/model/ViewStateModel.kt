package model

/** The state a content scaffold shows: the film details screen's. */
typealias ViewStateModel = app.moviedetails.MovieDetailsState
