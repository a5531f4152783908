/*
 * Abstract class with no members that joins the application-level contracts into one type:
 * ApplicationInjector, analytics, Kinesis, job receivers, counts, HTTP client, authentication,
 * installation, favorites, data repositories, the GTFS database, users, resources and ads, plus
 * three interfaces from other packages. A concrete subclass must implement every abstract method
 * these interfaces declare, including the inject method that GeneratedComponentApplication reaches
 * by casting its generated component to ApplicationInjector.
 */
package com.cytadex.app;

import ads.AdsProvider;
import app.analytics.convert.AppComponent;
import com.cytadex.core.job.JobReceiverInjector;
import com.cytadex.core.network.HttpClientProvider;
import com.cytadex.data.auth.AuthenticationRepositoryProvider;
import com.cytadex.data.user.UserComponentProvider;
import app.favorites.api.FavoritesProvider;
import app.metro2.DataRepositories;
import app.metro2.GtfsDatabaseProvider;
import app.installation.InstallationProvider;
import app.kinesis.KinesisProvider;
import app.protocol.CountsProvider;
import resources.ResourcesProvider;

public abstract class AppComponentBase implements ApplicationInjector, AppComponent, KinesisProvider, JobReceiverInjector, CountsProvider, HttpClientProvider, AuthenticationRepositoryProvider, InstallationProvider, FavoritesProvider, DataRepositories, GtfsDatabaseProvider, UserComponentProvider, ResourcesProvider, AdsProvider, qb0.a_2.a_3, tb0.c_2.a_2, wb0.a_2 {
}
