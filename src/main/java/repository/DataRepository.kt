package repository

import requests.RequestParams

/** Loads data for a request with its parameters (the result is the load in progress: a flow or a job). */
interface DataRepository {

    /** What is asked for. */
    interface Request

    fun load(request: Request, params: RequestParams): Any?
}
